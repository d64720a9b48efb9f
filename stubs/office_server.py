#!/usr/bin/env python3
"""Stand-in for the office server that the app syncs with (the real one can't be had here).

Serves the four calls of API_Interface that the app makes -- Login, GetDataCollectionsApp,
GetDataCollectionQuestionApp and SetDataCollectionQuestionApp -- from a data file of users,
tasks and questions, and keeps in memory the answers that are posted.

    python3 stubs/office_server.py [PORT] [DATA_FILE]      (127.0.0.1, default 8080, office-data.json)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from threading import Lock
from urllib.parse import parse_qs, urlparse

TASK_FIELDS = ("aactivity_id", "activityname", "aprocess_id", "astartdate", "collectionmethodid",
               "datacollectionid", "processname", "projectname", "subproject_id", "duedate")
ANSWER_FIELDS = ("value", "textvalue", "completed", "txdatetime", "attachedFile", "fileName")


class Office:
    def __init__(self, data):
        self.users = data["users"]
        self.tasks = data["tasks"]
        self.lock = Lock()

    def login(self, username, password):
        for user in self.users:
            if user["username"] == username and user["password"] == password:
                return user["id"]
        return None

    def tasks_of(self, userid):
        with self.lock:
            out = []
            for task in self.tasks:
                if task["userid"] != userid:
                    continue
                item = {field: task[field] for field in TASK_FIELDS}
                questions = task["questions"]
                done = sum(1 for q in questions if q["completed"] == 1)
                item["QuestionsDone"] = done * 100 // len(questions) if questions else 0
                out.append(item)
            return out

    def find(self, activityid, subprojectid, datacollectionid=None, duedate=None):
        for task in self.tasks:
            if (str(task["aactivity_id"]) == activityid and str(task["subproject_id"]) == subprojectid
                    and (datacollectionid is None or str(task["datacollectionid"]) == datacollectionid)
                    and (duedate is None or task["duedate"] == duedate)):
                return task
        return None

    def questions_of(self, activityid, datacollectionid, subprojectid, duedate):
        with self.lock:
            task = self.find(activityid, subprojectid, datacollectionid, duedate)
            if task is None:
                return None
            return [dict(q, duedate=task["duedate"]) for q in task["questions"]]

    def store_answers(self, activityid, subprojectid, datacollectionid, answers):
        with self.lock:
            stored = 0
            for answer in answers:
                task = self.find(activityid, subprojectid, datacollectionid, answer.get("duedate"))
                if task is None:
                    continue
                for question in task["questions"]:
                    if question["questionid"] == answer.get("questionid"):
                        question.update({f: answer.get(f) for f in ANSWER_FIELDS})
                        stored += 1
            return stored


class Handler(BaseHTTPRequestHandler):
    office = None

    def reply(self, status, body=None):
        data = b"" if body is None else json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def route(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        return url.path.rstrip("/").split("/")[-1], query

    def do_GET(self):
        name, q = self.route()
        try:
            if name == "GetDataCollectionsApp":
                return self.reply(200, self.office.tasks_of(q["userid"]))
            if name == "GetDataCollectionQuestionApp":
                questions = self.office.questions_of(q["activityid"], q["datacollectionid"],
                                                     q["subprojectid"], q["duedate"])
                return self.reply(200, questions) if questions is not None else self.reply(404, "No such task.")
        except KeyError as missing:
            return self.reply(400, f"Missing parameter {missing}.")
        self.reply(404, "No such call.")

    def do_POST(self):
        name, q = self.route()
        if name == "Login":
            form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
            userid = self.office.login(form.get("Username", [None])[0], form.get("Password", [None])[0])
            return self.reply(200, userid) if userid else self.reply(401, "Wrong user name or password.")
        if name != "SetDataCollectionQuestionApp":
            return self.reply(404, "No such call.")
        try:
            answers = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"[]")
            self.office.store_answers(q["activityid"], q["subprojectid"], q["datacollectionid"], answers)
        except (KeyError, ValueError) as error:
            return self.reply(400, f"Bad request: {error}.")
        self.reply(200)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    path = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "office-data.json")
    with open(path) as f:
        Handler.office = Office(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"office server stand-in on http://127.0.0.1:{port}/", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
